// Edge detection: Sobel gradient of the luminance, edges bright on black.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

float luma(vec2 offset) {
    return dot(texture2D(sTexture, vTextureCoord + offset / resolution).rgb, vec3(0.299, 0.587, 0.114));
}

void main() {
    float tl = luma(vec2(-1.0, 1.0));
    float t = luma(vec2(0.0, 1.0));
    float tr = luma(vec2(1.0, 1.0));
    float l = luma(vec2(-1.0, 0.0));
    float r = luma(vec2(1.0, 0.0));
    float bl = luma(vec2(-1.0, -1.0));
    float b = luma(vec2(0.0, -1.0));
    float br = luma(vec2(1.0, -1.0));
    float gx = (tr + 2.0 * r + br) - (tl + 2.0 * l + bl);
    float gy = (tl + 2.0 * t + tr) - (bl + 2.0 * b + br);
    gl_FragColor = vec4(vec3(clamp(length(vec2(gx, gy)), 0.0, 1.0)), 1.0);
}
