#version 330 core
// Multiplies each pixel's colour by a 3x3 colour matrix.
uniform sampler2D textureID;
uniform mat3 matrix;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec4 color = texture(textureID, vTexCoord);
    outColor = vec4(matrix * color.rgb, color.a);
}
