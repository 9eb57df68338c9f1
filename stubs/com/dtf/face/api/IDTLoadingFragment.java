// Stand-in for the face-verify SDK (com.dtf.face): the loading page of the verify flow
package com.dtf.face.api;

public interface IDTLoadingFragment extends IDTFragment {
}
