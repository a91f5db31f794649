#version 330 core
// One instance per particle: the particle model, moved to its centre (center), scaled by
// particleSize, turned by particleOrientation (axis xyz, angle w in radians) and placed at
// particlePosition.
uniform mat4 projectionMatrix;
uniform vec3 center;

in vec3 vertexPosition;
in vec3 vertexNormal;
in vec3 particlePosition;
in vec4 particleOrientation;
in vec4 particleColor;
in float particleSize;

out vec3 vPosition;
out vec3 vNormal;
out vec4 vColor;

vec3 rotate(vec3 v, vec3 axis, float angle) {
    float c = cos(angle);
    return v * c + cross(axis, v) * sin(angle) + axis * dot(axis, v) * (1.0 - c);
}

void main() {
    vec3 axis = length(particleOrientation.xyz) > 0.0 ? normalize(particleOrientation.xyz) : vec3(0.0, 0.0, 1.0);
    vec3 local = rotate((vertexPosition - center) * particleSize, axis, particleOrientation.w);
    vPosition = particlePosition + local;
    vNormal = rotate(vertexNormal, axis, particleOrientation.w);
    vColor = particleColor;
    gl_Position = projectionMatrix * vec4(vPosition, 1.0);
}
