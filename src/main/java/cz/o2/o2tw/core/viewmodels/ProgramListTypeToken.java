/*
 * Subclass that captures List<? extends Program> so Gson can read the full generic type at
 * runtime.
 */
package cz.o2.o2tw.core.viewmodels;

import com.google.gson.reflect.TypeToken;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public final class ProgramListTypeToken extends TypeToken<List<? extends Program>> {
    ProgramListTypeToken() {
    }
}
