// Stand-in for the face-verify SDK (com.dtf.face): a page of the verify flow
package com.dtf.face.api;

public interface IDTFragment {
}
