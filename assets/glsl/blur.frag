#version 330 core
// One pass of a separable 5-tap Gaussian blur: pass 0 blurs across, any other pass down.
// blurSize is the tap spacing in texture units; ratio (height / width) keeps it round on screen.
uniform sampler2D textureID;
uniform int passNum;
uniform float ratio;
uniform float blurSize;

in vec2 vTexCoord;

out vec4 outColor;

void main() {
    vec2 step = passNum == 0 ? vec2(blurSize * ratio, 0.0) : vec2(0.0, blurSize);
    outColor = texture(textureID, vTexCoord) * 0.375
        + (texture(textureID, vTexCoord - step) + texture(textureID, vTexCoord + step)) * 0.25
        + (texture(textureID, vTexCoord - 2.0 * step) + texture(textureID, vTexCoord + 2.0 * step)) * 0.0625;
}
