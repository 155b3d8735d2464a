// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
    int getID();
}
