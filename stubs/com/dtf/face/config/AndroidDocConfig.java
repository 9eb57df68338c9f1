// Stand-in for the face-verify SDK (com.dtf.face): the document capture settings
package com.dtf.face.config;

public class AndroidDocConfig {
    public Coll coll;

    public Coll getColl() {
        return coll;
    }
}
