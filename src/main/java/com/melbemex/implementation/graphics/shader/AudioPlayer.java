/*
 * Declares abstract hooks for music, sound effects, shutdown and switching to a Stage, plus a
 * static routine that builds an OpenGL shader program. compileAndLink reads each .vert or .frag
 * file from the glsl folder under the asset base directory and compiles it. It then attaches the
 * compiled shaders, binds the attribute locations, links and validates. Finally it stores the
 * location of every requested uniform in the returned ShaderProgram. On a ShaderException or
 * IOException it deletes the GL objects made so far and rethrows the error wrapped in a
 * RuntimeException. A successful call leaves the new program current.
 */
package com.melbemex.implementation.graphics.shader;

import com.a.sound.EffectPlayer;
import com.a.sound.Playable;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.Stage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public abstract class AudioPlayer{
    public abstract Playable getMusic(String name);

    public abstract void kill();

    public abstract EffectPlayer getSound(String name);

    public abstract void setScreen(Stage nextScreen);

    public static ShaderProgram compileAndLink(Collection<String> sourceFiles, AttributeLocationMap attributeLocationMap, Collection<String> uniformNames) {
        List<Integer> shaders = new ArrayList<>();
        String fileNames = "";
        // -1 means no program exists yet, so the cleanup path deletes a program only after
        // glCreateProgram has run.
        int program = -1;
        ShaderProgram shaderProgram;
        try {
            Iterator<String> uniformIterator;
            // Checked before any GL object is made, so a map with a shared location fails with
            // nothing to clean up.
            if (!attributeLocationMap.isValid()) {
                throw new ShaderException("AttributeLocationMap is not valid.");
            }
            int shader;
            Iterator<String> sourceIterator = sourceFiles.iterator();
            // The branch at the top runs once every source is compiled; it builds the program and
            // hands off to the uniform loop below.
            while (true) {
                if (!sourceIterator.hasNext()) {
                    program = GL20.glCreateProgram();
                    for (int shaderId : shaders) {
                        GL20.glAttachShader(program, shaderId);
                    }
                    // Bindings must come before glLinkProgram, because GL applies attribute
                    // bindings only when the program is linked.
                    for (Map.Entry entry : (Iterable<Map.Entry>) attributeLocationMap) {
                        GL20.glBindAttribLocation(program, (Integer) entry.getValue(), (CharSequence) entry.getKey());
                    }
                    GL20.glLinkProgram(program);
                    // A status of 0 means failure, and the info log, sized by GL_INFO_LOG_LENGTH,
                    // becomes the exception message; validation is checked the same way.
                    if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == 0) {
                        throw new ShaderCompileException(GL20.glGetProgramInfoLog(program, GL20.glGetProgrami(program, GL20.GL_INFO_LOG_LENGTH)));
                    }
                    GL20.glValidateProgram(program);
                    if (GL20.glGetProgrami(program, GL20.GL_VALIDATE_STATUS) == 0) {
                        throw new ShaderCompileException(GL20.glGetProgramInfoLog(program, GL20.glGetProgrami(program, GL20.GL_INFO_LOG_LENGTH)));
                    }
                    shaderProgram = new ShaderProgram(program, attributeLocationMap);
                    uniformIterator = uniformNames.iterator();
                    break;
                }
                String fileName = sourceIterator.next();
                // The stage comes only from the suffix. For example, "basic.vert" makes a vertex
                // shader, while "basic.glsl" throws before any shader is created.
                if (fileName.endsWith(".vert")) {
                    shader = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
                } else if (fileName.endsWith(".frag")) {
                    shader = GL20.glCreateShader(GL20.GL_FRAGMENT_SHADER);
                } else {
                    throw new ShaderException("File '" + fileName + "' does not have ending .vert or .frag");
                }
                // Builds a list such as "a.vert|a.frag|" that names the sources in the uniform
                // error message.
                fileNames += fileName + "|";
                String path = "glsl/" + fileName;

                FileInputStream fileInputStream = new FileInputStream(new File(AssetManager.getBaseDirectory(), path));
                Scanner scanner = new Scanner(fileInputStream);
                // Reads the whole file as one token
                scanner.useDelimiter("\\Z");
                String source = scanner.next();
                scanner.close();
                // Scanner swallows read errors, so the last IOException it recorded is rethrown
                // here to reach the cleanup handler.
                if (scanner.ioException() != null) {
                    throw scanner.ioException();
                }
                GL20.glShaderSource(shader, source);
                GL20.glCompileShader(shader);
                if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
                    throw new ShaderCompileException("\n" + path + ":\n"
                            + GL20.glGetShaderInfoLog(shader, GL20.glGetShaderi(shader, GL20.GL_INFO_LOG_LENGTH))
                    );
                }
                // Listed so the shader is attached to the program later and deleted if a later
                // step fails.
                shaders.add(shader);
            }
            while (true) {
                if (!uniformIterator.hasNext()) {
                    break;
                }
                String next;
                // glGetUniformLocation returns -1 for a name that is not an active uniform, so a
                // uniform the GLSL compiler dropped as unused also fails here; shader is reused to
                // hold the location.
                if ((shader = GL20.glGetUniformLocation(program, next = uniformIterator.next())) < 0) {
                    throw new ShaderException("\n" + fileNames + ": Uniform location for '" + next + "' not found.");
                }
                shaderProgram.uniformLocations.put(next, shader);
            }
        } catch (ShaderException | IOException ex) {
            // Deletes every shader in the list and the program, if one was created, then converts
            // the checked error into an unchecked RuntimeException.
            for (int shaderId : shaders) {
                GL20.glDeleteShader(shaderId);
            }
            if (program != -1) {
                GL20.glDeleteProgram(program);
            }
            throw new RuntimeException(ex);
        }
        GL30.glBindFragDataLocation(program, 0, "outColor");
        // Leaves the program current, so callers can set uniforms on it at once.
        GL20.glUseProgram(program);
        return shaderProgram;
    }
}
