// Stand-in of the host IDE's API: menu section constants.
package oracle.ide.controller;

public interface MenuConstants
{
  float SECTION_TOOLS_ADDINS = 5.0f;
}
