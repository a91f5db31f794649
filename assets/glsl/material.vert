#version 330 core
// Transforms a model vertex; passes its world position, normal, colour and texture coordinate on.
uniform mat4 modelViewMatrix;
uniform mat3 normalMatrix;
uniform mat4 projectionMatrix;

in vec3 vertexPosition;
in vec4 vertexColor;
in vec3 vertexNormal;
in vec2 vertexTextureCoord;

out vec3 vPosition;
out vec3 vNormal;
out vec4 vColor;
out vec2 vTexCoord;

void main() {
    vec4 position = modelViewMatrix * vec4(vertexPosition, 1.0);
    vPosition = position.xyz;
    vNormal = normalMatrix * vertexNormal;
    vColor = vertexColor;
    vTexCoord = vertexTextureCoord;
    gl_Position = projectionMatrix * position;
}
