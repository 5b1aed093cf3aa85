/*
 * Immutable value that holds a non-null encoding name. Two instances are equal exactly when their
 * names are equal, and the hash mixes the name's hash with a fixed constant, so equal names always
 * hash alike.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.tab.TextBuilders;

public final class Encoding {
    public final String name;

    /**
     * Rejects null with a NullPointerException up front, so equals and hashCode can use name
     * without null checks.
     */
    public Encoding(@NonNull String name) {
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }

        Encoding that = (Encoding) obj;

        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return 0xF4243 ^ this.name.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return TextBuilders.appendAll(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
