// Stand-in for AndEngine (GLES2 API).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
