// uMVPMatrix is the SurfaceTexture's transform, applied to the texture coordinates.
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
uniform mat4 uMVPMatrix;
varying vec2 vTextureCoord;

void main() {
    gl_Position = aPosition;
    vTextureCoord = (uMVPMatrix * aTextureCoord).xy;
}
