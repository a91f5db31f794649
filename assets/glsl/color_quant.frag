#version 330 core
// Quantises each channel to range levels (range per channel: red, green, blue).
uniform sampler2D textureID;
uniform vec3 range;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec4 color = texture(textureID, vTexCoord);
    vec3 steps = max(range - 1.0, 1.0);
    outColor = vec4(floor(color.rgb * steps + 0.5) / steps, color.a);
}
