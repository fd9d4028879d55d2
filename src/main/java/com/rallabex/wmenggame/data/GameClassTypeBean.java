/*
 * Carries two string lists, attribute themes and attribute types, in a mutable bean. Both lists
 * stay null until set, and each setter stores the caller's list reference rather than a copy.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class GameClassTypeBean {

    private List<String> attributeThemes;
    private List<String> attributeTypes;

    public List<String> getAttributeThemes() {
        return attributeThemes;
    }

    public void setAttributeThemes(List<String> attributeThemes) {
        this.attributeThemes = attributeThemes;
    }

    public List<String> getAttributeTypes() {
        return attributeTypes;
    }

    public void setAttributeTypes(List<String> attributeTypes) {
        this.attributeTypes = attributeTypes;
    }

    /**
     * Relies on each list's own toString, so a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "GameClassTypeBean{" +
                "attributeThemes=" + attributeThemes +
                ", attributeTypes=" + attributeTypes +
                '}';
    }
}
