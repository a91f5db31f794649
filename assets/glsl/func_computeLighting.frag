#version 330 core
// Light from the two point lights: ambient plus a diffuse term that fades with distance.
// A zero normal (a flat quad with no normals) counts as facing the light.
uniform vec3 lightPos0;
uniform vec3 lightPos1;

float lightFrom(vec3 lightPos, vec3 position, vec3 normal) {
    vec3 toLight = lightPos - position;
    float facing = length(normal) > 0.01 ? max(dot(normalize(normal), normalize(toLight)), 0.0) : 1.0;
    return facing * 400.0 / (400.0 + length(toLight));
}

vec3 computeLighting(vec3 position, vec3 normal) {
    float light = lightFrom(lightPos0, position, normal) + lightFrom(lightPos1, position, normal);
    return vec3(0.45 + 0.55 * min(light, 1.5));
}
