#version 330 core
// Corrupted background: blocks of tileSize units that scroll with the camera (pos) by
// parallaxStrength, flicker with time and are knocked sideways by dislocation; drawColor tints them.
float noise(vec2 p);

uniform vec4 drawColor;
uniform float time;
uniform float parallaxStrength;
uniform float tileSize;
uniform float dislocation;
uniform vec2 pos;

in vec3 vPosition;

out vec4 outColor;

void main() {
    vec2 p = (vPosition.xy - pos * parallaxStrength) / tileSize;
    float row = floor(p.y);
    p.x += dislocation * tileSize * (noise(vec2(row, floor(time * 4.0))) - 0.5);
    vec2 block = floor(p);
    float value = noise(block * 0.37 + vec2(time * 0.5, 0.0));
    value *= noise(block + vec2(0.0, floor(time * 2.0)) * 13.0);
    outColor = vec4(drawColor.rgb * value, drawColor.a * value);
}
