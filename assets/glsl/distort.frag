#version 330 core
// Draws a distorting object into the offset buffer: its texture tinted by drawColor.
uniform vec4 drawColor;
uniform sampler2D textureID;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    outColor = texture(textureID, vTexCoord) * drawColor;
}
