#version 330 core
// Displaces the picture by the offset buffer: mid-grey (0.5) is no displacement.
uniform sampler2D textureID;
uniform sampler2D textureOffset;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec2 offset = texture(textureOffset, vTexCoord).rg - 0.5;
    outColor = texture(textureID, vTexCoord + offset * 0.1);
}
