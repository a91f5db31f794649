#version 330 core
// Full-screen passes: transforms the blit quad and passes its texture coordinate on.
uniform mat4 modelViewMatrix;
uniform mat4 projectionMatrix;

in vec3 vertexPosition;
in vec2 vertexTextureCoord;

out vec2 vTexCoord;

void main() {
    vTexCoord = vertexTextureCoord;
    gl_Position = projectionMatrix * modelViewMatrix * vec4(vertexPosition, 1.0);
}
