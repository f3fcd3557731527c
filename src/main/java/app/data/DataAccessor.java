package app.data;

import text.LogMessageBuilder;

import java.util.Objects;

// Payload that is either text or a binary buffer; only the text is kept
public final class DataAccessor {
    public final int type;
    public final String text;

    public DataAccessor(String text) {
        this.text = text;
        type = 0;
    }

    public DataAccessor(byte[] buffer) {
        text = null;
        type = 1;
        // The buffer is only null-checked, never stored, so a binary accessor holds just its type
        // tag and a null text.
        Objects.requireNonNull(buffer);
    }

    /**
     * @return the text data; throws {@link IllegalStateException} if this accessor holds a buffer.
     */
    public String getText() {
        // Only type 0 carries text; any other type throws here before the text field is read.
        if (type != 0) {
            throw new IllegalStateException(LogMessageBuilder.concat(
                    new StringBuilder("Wrong data accessor type detected. "),
                    type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String",
                    " expected, but got ", "String"));
        }
        return text;
    }

}
