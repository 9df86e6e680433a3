/*
 * Serializable holder for one ad's name, height and width, with public fields and getters only.
 */
package ui2;

import java.io.Serializable;

public class AdItem implements Serializable {
    public String name;

    public int height;

    public int width;

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}
