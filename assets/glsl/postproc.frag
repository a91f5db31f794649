#version 330 core
// Retro screen: tearing (a band around tearingPosition shifted sideways), chromatic aberration
// (red, green and blue sampled apart along rdir, gdir, bdir), ghosting (a faint offset copy) and
// scanlines (every other pixel row darkened, rolling with time).
uniform sampler2D textureID;
uniform float time;
uniform float scanlineStrength;
uniform float chromaticStrength;
uniform float tearingStrength;
uniform float tearingPosition;
uniform vec2 rdir;
uniform vec2 gdir;
uniform vec2 bdir;
uniform float ghostingStrength;
uniform vec2 ghostingOffset;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec2 uv = vTexCoord;
    float band = 1.0 - smoothstep(0.0, 0.05, abs(uv.y - tearingPosition));
    uv.x += tearingStrength * band * sin(time * 20.0);

    vec2 spread = vec2(chromaticStrength * 0.01);
    vec4 color = vec4(texture(textureID, uv + rdir * spread).r,
                      texture(textureID, uv + gdir * spread).g,
                      texture(textureID, uv + bdir * spread).b,
                      texture(textureID, uv).a);
    color.rgb = mix(color.rgb, texture(textureID, uv + ghostingOffset).rgb, ghostingStrength);

    float row = mod(floor(gl_FragCoord.y + time * 30.0), 2.0);
    color.rgb *= 1.0 - scanlineStrength * row;
    outColor = color;
}
