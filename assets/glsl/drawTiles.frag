#version 330 core
// Draws the floor: the world position, in tiles of scale units from posOffset, picks the tile's
// colour from the floor pattern (one pixel per tile); a thin dark joint separates the tiles, and
// tiles beyond the pattern's area (size) are left dark. The result is lit.
vec3 computeLighting(vec3 position, vec3 normal);

uniform sampler2D textureID;
uniform vec2 size;
uniform vec2 posOffset;
uniform float scale;

in vec3 vPosition;
in vec3 vNormal;

out vec4 outColor;

void main() {
    vec2 local = (vPosition.xy - posOffset) / scale;
    vec2 tile = floor(local);
    vec3 color = texture(textureID, (tile + 0.5) / vec2(textureSize(textureID, 0))).rgb;
    vec2 inTile = fract(local);
    float joint = (min(inTile.x, inTile.y) < 0.04) ? 0.7 : 1.0;
    vec2 area = size + 4.0 * scale;
    float inside = (local.x * scale < area.x && local.y * scale < area.y) ? 1.0 : 0.2;
    outColor = vec4(color * joint * inside * computeLighting(vPosition, vNormal), 1.0);
}
