// Stand-in for the host framework's marker of a service made once per process.
package com.autonavi.common;

public interface ISingletonService {
}
