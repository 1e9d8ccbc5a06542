package net.selvalor.crankedutils.utils;

/**
 * Stand-in for CrankedUtils' string helper.
 */
public final class StringUtils {

    private static final int CENTER_PX = 154;
    private static final int CHAR_PX = 6;
    private static final int SPACE_PX = 4;

    private StringUtils() {
    }

    /**
     * Pads the message with spaces so that it stands in the middle of the chat box, counting six
     * pixels a character (seven in bold) and skipping '&' and '§' colour codes.
     */
    public static String getCenteredMessage(String message) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            if ((c == '&' || c == '\u00A7') && i + 1 < message.length()) {
                char code = Character.toLowerCase(message.charAt(++i));
                bold = code == 'l' || (bold && "0123456789abcdefr".indexOf(code) < 0);
                continue;
            }
            width += bold ? CHAR_PX + 1 : CHAR_PX;
        }
        StringBuilder centered = new StringBuilder();
        for (int padding = CENTER_PX - width / 2; padding > 0; padding -= SPACE_PX) {
            centered.append(' ');
        }
        return centered.append(message).toString();
    }
}
