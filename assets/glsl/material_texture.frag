#version 330 core
// Texture sample tinted by drawColor and lit.
vec3 computeLighting(vec3 position, vec3 normal);

uniform vec4 drawColor;
uniform sampler2D textureID;

in vec3 vPosition;
in vec3 vNormal;
in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec4 color = texture(textureID, vTexCoord) * drawColor;
    outColor = vec4(color.rgb * computeLighting(vPosition, vNormal), color.a);
}
