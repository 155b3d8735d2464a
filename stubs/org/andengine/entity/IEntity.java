// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity;

public interface IEntity {
    void setX(float pX);

    void setY(float pY);

    void setScale(float pScale);

    void setRotation(float pRotation);

    float[] getSceneCenterCoordinates();
}
