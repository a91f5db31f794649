#version 330 core
// Texture sample tinted by drawColor, unlit.
uniform vec4 drawColor;
uniform sampler2D textureID;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    outColor = texture(textureID, vTexCoord) * drawColor;
}
