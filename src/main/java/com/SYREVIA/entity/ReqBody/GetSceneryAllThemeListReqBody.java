/*
 * The class has no fields, so the request it models carries no parameters of its own.
 */
package com.SYREVIA.entity.ReqBody;

public class GetSceneryAllThemeListReqBody {
}
