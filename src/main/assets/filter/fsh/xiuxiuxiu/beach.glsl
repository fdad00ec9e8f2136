// Beach: bright, airy, turquoise-leaning. Curves come from the packed texture.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sTexture2;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    // per-channel tone curves: the curve texture maps each level to its new level
    c = vec3(texture2D(sTexture2, vec2(c.r, 0.5)).r, texture2D(sTexture2, vec2(c.g, 0.5)).g, texture2D(sTexture2, vec2(c.b, 0.5)).b);
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.1);
    c *= vec3(0.96, 1.02, 1.06);
    c += 0.05;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
