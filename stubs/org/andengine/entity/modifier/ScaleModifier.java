// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends SingleValueSpanEntityModifier {
    public ScaleModifier(float pDuration, float pFrom, float pTo) { super(pDuration, pFrom, pTo, null); }
    public ScaleModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) { super(pDuration, pFrom, pTo, pListener); }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) { pItem.setScale(pValue); }
}
