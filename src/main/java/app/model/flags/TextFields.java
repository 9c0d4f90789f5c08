/*
 * Four public text fields, title, subtitle, hint and tip, each starting non-null.
 */
package app.model.flags;

public final class TextFields {
    public String title = "";
    public String subtitle = "";
    public String hint = "";
    public String tip = "";
}
