package com.SYREVIA.entity.Scenery;

/**
 * Theme list holder. No caller reads any of its members.
 */
public class SceneryAllThemeObject {
}
