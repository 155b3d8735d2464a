// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(float pDuration, float pFrom, float pTo) { super(pDuration, pFrom, pTo, null); }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) { pItem.setY(pValue); }
}
