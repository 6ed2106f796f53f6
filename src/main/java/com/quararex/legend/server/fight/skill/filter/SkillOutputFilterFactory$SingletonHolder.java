/*
 * Holds the single SkillOutputFilterFactory, created once when this holder class is first
 * initialized.
 */
package com.quararex.legend.server.fight.skill.filter;

class SkillOutputFilterFactory$SingletonHolder
{

    static SkillOutputFilterFactory singleton = new SkillOutputFilterFactory();

    private SkillOutputFilterFactory$SingletonHolder()
    {
    }

}
