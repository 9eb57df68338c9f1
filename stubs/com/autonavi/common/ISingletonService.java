package com.autonavi.common;

/**
 * Stand-in for the host framework's marker of a service made once per process.
 */
public interface ISingletonService {
}
