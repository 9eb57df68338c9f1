/*
 * Holds a mutable result made of code, name, message and label, with public fields plus getters
 * and setters. Defaults are 0 and empty strings, so a field reads as null only if a setter stored
 * null.
 */
package unnamed;

public class ResultHolder {
    public int code = 0;
    public String name = "";
    public String message = "";
    public String label = "";

    public void setLabel(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
