// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    public MenuScene(Camera pCamera) { }

    public void addMenuItem(IMenuItem pMenuItem) {
        attachChild((Entity) pMenuItem);
        registerTouchArea((Entity) pMenuItem);
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, Entity pTouchArea, float pLocalX, float pLocalY) {
        if (!pSceneTouchEvent.isActionUp()) {
            return true;
        }
        // There is no null check on the listener and no select or unselect calls on the item;
        // AndEngine does both.
        return mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pLocalX, pLocalY);
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }
}
