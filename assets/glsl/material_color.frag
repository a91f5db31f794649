#version 330 core
// Lit vertex colour tinted by drawColor, blended towards blendColor.rgb by blendColor.a (used for hit flashes).
vec3 computeLighting(vec3 position, vec3 normal);

uniform vec4 drawColor;
uniform vec4 blendColor;

in vec3 vPosition;
in vec3 vNormal;
in vec4 vColor;

out vec4 outColor;

void main() {
    vec4 color = vColor * drawColor;
    vec3 lit = color.rgb * computeLighting(vPosition, vNormal);
    outColor = vec4(mix(lit, blendColor.rgb, blendColor.a), color.a);
}
