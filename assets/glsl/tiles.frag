#version 330 core
// Colours one floor tile: the noise texture at the tile's world index (tile + posOffset / size),
// slowly drifting with time, mapped into distribution (start, span), picks a colour between
// colorPrimary and colorSecondary.
uniform sampler2D textureID;
uniform float time;
uniform vec3 colorPrimary;
uniform vec3 colorSecondary;
uniform vec2 distribution;
uniform float size;
uniform vec2 posOffset;

in vec2 vTile;

out vec4 outColor;

void main() {
    vec2 tile = floor(vTile) + floor(posOffset / size + 0.5);
    vec2 noiseSize = vec2(textureSize(textureID, 0));
    float noise = texture(textureID, (tile + 0.5) / noiseSize).r;
    noise = fract(noise + time * 0.02);
    float mixValue = clamp(distribution.x + distribution.y * noise, 0.0, 1.0);
    outColor = vec4(mix(colorPrimary, colorSecondary, mixValue), 1.0);
}
