// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {
    public MoveXModifier(float pDuration, float pFrom, float pTo) { super(pDuration, pFrom, pTo, null); }
    public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) { super(pDuration, pFrom, pTo, pListener); }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) { pItem.setX(pValue); }
}
