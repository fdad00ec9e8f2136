package com.drarivio.iphone.camera.effect.engine.gl.program;

import com.drarivio.iphone.camera.glessential.program.ShaderProgram;

import java.util.HashMap;
import java.util.Map;

/**
 * The linked GL programs of the effect filters, by shader pair, so that filters sharing shaders
 * (every pipeline starts with a BaseFilter) link them once. Programs belong to one GL context:
 * the camera screen drops the cache (current = null) when it is destroyed.
 */
public final class ProgramCache {

    public static ProgramCache current;

    private final Map<String, ShaderProgram> programs = new HashMap<>();

    /** The cache of the current GL context, made on first use. */
    public static synchronized ProgramCache get() {
        if (current == null) {
            current = new ProgramCache();
        }
        return current;
    }

    /** The linked program for the pair; compiled and linked on the GL thread on first request. */
    public synchronized ShaderProgram program(String vertexSource, String fragmentSource) {
        String key = vertexSource + '\u0000' + fragmentSource;
        ShaderProgram program = programs.get(key);
        if (program == null) {
            program = new ShaderProgram(vertexSource, fragmentSource);
            program.create();
            programs.put(key, program);
        }
        return program;
    }
}
