#version 330 core
// Glitches cells of a 32 x 24 grid: map holds one int per row, bit c set for column c.
// A set cell shows the picture shifted by one cell and with its colours inverted.
uniform sampler2D textureID;
uniform int map[24];

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    ivec2 cell = ivec2(clamp(floor(vTexCoord * vec2(32.0, 24.0)), vec2(0.0), vec2(31.0, 23.0)));
    if (((map[cell.y] >> cell.x) & 1) != 0) {
        vec4 color = texture(textureID, vTexCoord + vec2(1.0 / 32.0, 0.0));
        outColor = vec4(1.0 - color.rgb, color.a);
    } else {
        outColor = texture(textureID, vTexCoord);
    }
}
