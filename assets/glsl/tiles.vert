#version 330 core
// Draws the floor pattern, one pixel per tile: passes the pixel position in tiles on.
uniform mat4 modelViewMatrix;
uniform mat4 projectionMatrix;

in vec3 vertexPosition;

out vec2 vTile;

void main() {
    vec4 position = modelViewMatrix * vec4(vertexPosition, 1.0);
    vTile = position.xy;
    gl_Position = projectionMatrix * position;
}
