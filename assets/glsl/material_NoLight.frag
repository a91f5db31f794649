#version 330 core
// The plain material unlit: drawColor only.
uniform vec4 drawColor;

out vec4 outColor;

void main() {
    outColor = drawColor;
}
