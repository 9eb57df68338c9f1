// Stand-in for the face-verify SDK (com.dtf.face): the served solution
package com.dtf.face.config;

public class SolutionConfig {
    public NavigatePage navi;
}
