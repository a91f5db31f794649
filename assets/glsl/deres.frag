#version 330 core
// Lowers the resolution: samples the picture as if it had target.x by target.y pixels.
uniform sampler2D textureID;
uniform vec2 target;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec2 cells = max(target, vec2(1.0));
    outColor = texture(textureID, (floor(vTexCoord * cells) + 0.5) / cells);
}
