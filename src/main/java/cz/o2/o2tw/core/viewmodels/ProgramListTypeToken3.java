/*
 * Gson TypeToken subclass that keeps the generic type List of Program at runtime, for
 * deserialization.
 */
package cz.o2.o2tw.core.viewmodels;

import com.google.gson.reflect.TypeToken;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public final class ProgramListTypeToken3 extends TypeToken<List<? extends Program>> {
    ProgramListTypeToken3() {
    }
}
