/*
 * Subclasses FileProvider without adding members, so it inherits all its behaviour unchanged.
 */
package com.rallabex.wmenggame.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
