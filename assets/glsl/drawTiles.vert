#version 330 core
// Transforms a flat quad laid over the world; passes its world position, normal and texture
// coordinate on.
uniform mat4 modelViewMatrix;
uniform mat3 normalMatrix;
uniform mat4 projectionMatrix;

in vec3 vertexPosition;
in vec3 vertexNormal;
in vec2 vertexTextureCoord;

out vec3 vPosition;
out vec3 vNormal;
out vec2 vTexCoord;

void main() {
    vec4 position = modelViewMatrix * vec4(vertexPosition, 1.0);
    vPosition = position.xyz;
    vNormal = normalMatrix * vertexNormal;
    vTexCoord = vertexTextureCoord;
    gl_Position = projectionMatrix * position;
}
