#version 330 core
// The plain material: one colour, drawColor, lit. Vertex colours are left to material_color.
vec3 computeLighting(vec3 position, vec3 normal);

uniform vec4 drawColor;

in vec3 vPosition;
in vec3 vNormal;

out vec4 outColor;

void main() {
    outColor = vec4(drawColor.rgb * computeLighting(vPosition, vNormal), drawColor.a);
}
