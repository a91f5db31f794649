#version 330 core
// A lit particle in its own colour.
vec3 computeLighting(vec3 position, vec3 normal);

in vec3 vPosition;
in vec3 vNormal;
in vec4 vColor;

out vec4 outColor;

void main() {
    outColor = vec4(vColor.rgb * computeLighting(vPosition, vNormal), vColor.a);
}
